// Stand-in for the DraviZa mediation host.
package com.draviza.mediation.constants;

public enum RequestState { Idle, Requested, Completed, Failed }
