// Stand-in for the Facebook Audience Network SDK (no ad server here): it never loads an ad.
package com.facebook.ads;

public interface Ad {
}
