/*
 * Adapts the SingleSDK channel contract to ZKChannelInterface by forwarding each call and turning
 * channel callbacks into IDispatcherCb.onFinished codes, 0 for success and 4 for failure. Login
 * reports a placeholder uid and name, with the channel's "code" as the session, and onLoginRsp
 * later decodes that session into a VIP flag and an access token for the channel. The logoutCb
 * field connects logout() with the account listener registered in login(), so the code can tell a
 * requested logout from one the channel starts.
 */
package prj.chameleon.velvonex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.ijunhai.sdk.common.util.Log;
import com.zk.chameleon.channel.ZKChannelAccountActionListener;
import com.zk.chameleon.channel.ZKChannelInterface;
import com.zk.chameleon.channel.ZKChannelPayInfo;
import com.zk.chameleon.channel.ZKChannelUnionCallBack;
import com.zk.chameleon.channel.ZKChannelUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.channelapi.IAccountActionListener;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.channelapi.SingleSDK;
import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserInfo;
import prj.chameleon.util.JsonMaker;

public class VelvonexYsdkChannelAPI extends SingleSDK {
	private IDispatcherCb logoutCb;

	@Override
	public void init(final Activity activity, boolean isDebug, final IDispatcherCb cb) {
		Log.d("velvonex_zk init");
		ZKChannelInterface.init(activity, new ZKChannelUnionCallBack() {
			@Override
			public void onSuccess(Object o) {
				Log.d("velvonex_zk init success");
				cb.onFinished(0, null);
			}

			@Override
			public void onFailure(int code, String msg) {
				Log.d("velvonex_zk init fail, code = " + code + ", msg = " + msg);
				cb.onFinished(4, null);
			}
		});
	}

	@Override
	public void login(final Activity activity, final IDispatcherCb cb, final IAccountActionListener accountActionListener) {
		Log.d("velvonex_zk login");
		super.login(activity, cb, accountActionListener);

		ZKChannelInterface.login(activity, new ZKChannelUnionCallBack() {
			@Override
			public void onSuccess(Object result) {
				UserInfo userInfo = new UserInfo();
				JSONObject loginJson = (JSONObject) result;
				// The uid and name are fixed placeholders, and only sessionID carries data: the
				// "code" string from the channel's login JSON, which onLoginRsp decodes.
				userInfo.name = "name";
				userInfo.uid = "uid";
				userInfo.sessionID = loginJson.optString("code");

				JSONObject jo = JsonMaker.makeLoginResponse(userInfo.uid, userInfo.name, userInfo.sessionID,
						VelvonexYsdkChannelAPI.this.mChannelId, false, "");
				cb.onFinished(0, jo);
				Log.d("userInfo = " + userInfo);
			}

			@Override
			public void onFailure(int code, String msg) {
				Log.d("velvonex_zk login fail, code = " + code + ", msg = " + msg);
				cb.onFinished(4, null);
			}
		}, new ZKChannelAccountActionListener() {
			@Override
			public void onAccountLogout() {
				Log.d("velvonex_zk onAccountLogout");
				// If logoutCb is set, logout() started this logout, so that callback gets code 22
				// and the listener is skipped; otherwise the channel started it and the listener
				// from login() is notified. Clearing the field sends the next unrequested logout
				// to the listener.
				if (logoutCb != null) {
					logoutCb.onFinished(22, null);
				}
				
				if (logoutCb == null && accountActionListener != null) {
					accountActionListener.onAccountLogout();
				}
				logoutCb = null;
			}
		});
	}

	@Override
	public boolean onLoginRsp(String rsp) {
		// If the superclass returns false, decoding is skipped and the channel is never told about
		// the login; the code below reads and rewrites the inherited userInfo.
		boolean result = super.onLoginRsp(rsp);
		if (!result) {
			return false;
		}

		String accessToken;
		ZKChannelUserInfo zkChannelUserInfo = new ZKChannelUserInfo();
		zkChannelUserInfo.setUserId(userInfo.uid);
		zkChannelUserInfo.setUserAccount(userInfo.name);

		// sessionID 格式: "是否VIP#accessToken"
		byte[] sessionIDByteArray = Base64.decode(userInfo.sessionID, Base64.URL_SAFE | Base64.NO_WRAP);

		String sessionID = new String(sessionIDByteArray);
		// Fewer than two '#' parts fails the response. For example, "true#tok42" gives VIP true
		// and token "tok42", while "tok42" alone returns false, and any parts after the second are
		// ignored.
		if (sessionID.split("#").length < 2) {
			return false;
		}
		accessToken = sessionID.split("#")[1];
		// The inherited sessionID is replaced by the bare token.
		userInfo.sessionID = accessToken;
		zkChannelUserInfo.setAccesstoken(accessToken);
		// 是否是VIP用户
		zkChannelUserInfo.setVip(Boolean.parseBoolean(sessionID.split("#")[0]));
		ZKChannelInterface.onLoginRsp(zkChannelUserInfo);

		return result;
	}

	@Override
	public void logout(Activity activity, IDispatcherCb cb) {
		Log.d("velvonex_zk logout");
		// Stored before the channel call so that onAccountLogout can answer it with code 22.
		logoutCb = cb;
		ZKChannelInterface.logout(activity);
	}

	@Override
	public void buy(final Activity activity, final PayParam jhPayParam, final IDispatcherCb cb) {
		super.buy(activity, jhPayParam, cb);
		Log.d("velvonex_zk buy");
		// 转换字段
		final ZKChannelPayInfo zkChannelPayInfo = new ZKChannelPayInfo();
		// 游戏订单号
		zkChannelPayInfo.setOutTradeNo(jhPayParam.getOrderId());
		// 总金额
		zkChannelPayInfo.setTotalCharge(jhPayParam.getRealPayMoney());
		// 游戏服务器回调地址
		zkChannelPayInfo.setAsyncCallbackUrl(jhPayParam.getNotifyUrl());
		// 计费点id
		zkChannelPayInfo.setProductId(jhPayParam.getProductID());
		// 计费点名称
		zkChannelPayInfo.setProductName(jhPayParam.getProductName());
		// 计费点数量
		zkChannelPayInfo.setProductAmount(jhPayParam.getProductCount());
		// 计费点描述
		zkChannelPayInfo.setProductDesc(jhPayParam.getPayInfo());
		// 角色id
		zkChannelPayInfo.setRoleId(jhPayParam.getRoleId());
		zkChannelPayInfo.setRoleName(jhPayParam.getRoleName());
		// 区服id
		zkChannelPayInfo.setServerId(jhPayParam.getServerId());
		// 透传字段
		zkChannelPayInfo.setExtend(jhPayParam.getOrderId());

		// The order id is sent both as the out-trade number and as the extend field, and the
		// result maps only to 0 or 4.
		ZKChannelInterface.buy(activity, zkChannelPayInfo, new ZKChannelUnionCallBack() {
			@Override
			public void onSuccess(Object o) {
				Log.d("velvonex_zk pay success");
				cb.onFinished(0, null);
			}

			@Override
			public void onFailure(int code, String msg) {
				Log.d("velvonex_zk pay fail, code = " + code + ", msg = " + msg);
				cb.onFinished(4, null);
			}
		});
	}

	@Override
	public void exit(final Activity activity, final IDispatcherCb cb) {
		Log.d("velvonex_zk exit");
		// Both exit outcomes report code 25, and "content" tells them apart: 32 when exit is
		// confirmed and 33 when play continues.
		ZKChannelInterface.exit(activity, new ZKChannelUnionCallBack() {
			@Override
			public void onSuccess(Object o) {
				Log.d("velvonex_zk exit success");
				Log.d("退出成功");
				try {
					JSONObject cbJson = new JSONObject();
					cbJson.put("msg", "退出游戏");
					cbJson.put("content", 32);
					cbJson.put("extra", "");
					cb.onFinished(25, cbJson);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int code, String msg) {
				Log.d("velvonex_zk exit fail");
				Log.d("取消退出，选择继续游戏");
				try {
					JSONObject cbJson = new JSONObject();
					cbJson.put("msg", "继续游戏");
					cbJson.put("content", 33);
					cbJson.put("extra", "");
					cb.onFinished(25, cbJson);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onCreate(Activity activity) {
		super.onCreate(activity);
		Log.d("velvonex_zk onCreate");
		// The channel is given a new empty Bundle, never any saved state.
		ZKChannelInterface.onCreate(activity, new Bundle());
	}

	@Override
	public void onPause(Activity activity) {
		super.onPause(activity);
		Log.d("velvonex_zk onPause");
		ZKChannelInterface.onPause(activity);
	}

	@Override
	public void onResume(Activity activity) {
		super.onResume(activity);
		Log.d("velvonex_zk onResume");
		ZKChannelInterface.onResume(activity);
	}

	@Override
	public void onDestroy(Activity activity) {
		super.onDestroy(activity);
		Log.d("velvonex_zk onDestroy");
		ZKChannelInterface.onDestroy(activity);
	}

	@Override
	public void onRestart(Activity activity) {
		super.onRestart(activity);
		Log.d("velvonex_zk onRestart");
		ZKChannelInterface.onRestart(activity);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		// The superclass handles the result first, then the channel gets the request and result
		// codes unchanged.
		super.onActivityResult(activity, requestCode, resultCode, data);
		Log.d("velvonex_zk onActivityResult");
		ZKChannelInterface.onActivityResult(activity, requestCode, resultCode, data);
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		super.onNewIntent(activity, intent);
		Log.d("velvonex_zk onNewIntent");
		ZKChannelInterface.onNewIntent(activity, intent);
	}
}
