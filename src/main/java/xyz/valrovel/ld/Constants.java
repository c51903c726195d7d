/*
 * Holds three strings, each produced at class initialisation by AesDecryptor.decodeAndDecrypt from
 * an encoded literal.
 */
package xyz.valrovel.ld;

import xyz.valrovel.ld.util.AesDecryptor;

public class Constants {
    public static final String primary = AesDecryptor.decodeAndDecrypt("l5VKR[9`b1Qzh.~kmr81[>B|HRWz.^GlbrBgT*6e8!]+Tm_omrxIH?MCxSe7GF");
    public static final String secondary = AesDecryptor.decodeAndDecrypt(")Dsawnbd@Jo@u6fS");
    public static final String tertiary = AesDecryptor.decodeAndDecrypt("TPwJh>E02$nwDCAq");
}
