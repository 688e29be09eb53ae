// Stand-in for the Audience Network SDK: any ad.
package com.facebook.ads;

public interface Ad {
    void destroy();
}
