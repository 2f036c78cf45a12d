/* Stand-in for the maker's gift data: whether the offerwall can open (set by RentevoGift.connect). */
package com.rentevo.nexus2.cpi;

public class GiftData {
    public static boolean isOfferwallEnabled = false;
}
