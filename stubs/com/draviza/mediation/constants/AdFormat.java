// Stand-in for the DraviZa mediation host.
package com.draviza.mediation.constants;

public enum AdFormat { BANNER, INTERSTITIAL, REWARDED, NATIVE }
