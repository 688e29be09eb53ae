// Stand-in for the DraviZa mediation host: the shared state of one network's SDK setup.
package com.draviza.mediation;

import com.draviza.mediation.constants.AdNetworkState;

public class AdNetworkManager {
    protected AdNetworkState myState = AdNetworkState.None;

    public boolean isInitialized() {
        return myState == AdNetworkState.InitSucceeded;
    }
}
