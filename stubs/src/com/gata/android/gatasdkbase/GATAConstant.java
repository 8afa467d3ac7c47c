// Stand-in for the GATA analytics SDK constants (GATAConstant) in this project. It is not the
// real GATA SDK.
package com.gata.android.gatasdkbase;

public class GATAConstant {

    public enum GATACountry {
        GATA_CHINA
    }
}
