// Stand-in for the DraviZa mediation host.
package com.draviza.mediation.constants;

public enum AdNetworkState { None, Initializing, InitSucceeded }
