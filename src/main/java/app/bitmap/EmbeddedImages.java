/*
 * Turns Base64 text constants held in this class into Android Bitmap objects on demand. Each
 * public getter passes one constant to the shared private decoder. The decoder converts the text
 * to bytes, asks BitmapFactory to build a bitmap from them, and tags the result with a fixed
 * density before returning it. No state is kept between calls, so every getter call decodes from
 * scratch and returns a new Bitmap, or null when the bytes do not form a decodable image. The
 * constants are static final strings of literals, so they exist before any getter runs and no call
 * order is needed.
 */
package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Has only static members, so nothing here needs an instance. The accessors sit above the image
 * constants, which is fine because method bodies may refer to static fields declared later in the
 * class.
 */
public class EmbeddedImages {

    /**
     * Returns a newly decoded bitmap for CC_PLAY on every call. A caller that draws it often
     * should keep the returned object rather than call again, since each call repeats both the
     * Base64 decode and the image decode. The result can be null, as explained at getBitmap.
     */
    public static Bitmap getCcPlay() {
        return getBitmap(CC_PLAY);
    }

    /**
     * Works like the other getters, but DOWNLOAD_BTN_BG is private, so this method is the only
     * route by which code outside the class reaches that image.
     */
    public static Bitmap getDownloadBtnBg() {
        return getBitmap(DOWNLOAD_BTN_BG);
    }

    /**
     * LOGO is public, so other code can also read its raw text directly. Only this getter turns it
     * into a Bitmap with the 320 density already set.
     */
    public static Bitmap getLOGO() {
        return getBitmap(LOGO);
    }

    /**
     * Decodes NOTICE the same way as the other getters. Each call yields a distinct Bitmap object,
     * so callers that compare or cache by identity will see a new instance every time.
     */
    public static Bitmap getNOTICE() {
        return getBitmap(NOTICE);
    }

    /**
     * Shared two-stage decoder used by every getter: text to bytes, then bytes to Bitmap. The two
     * stages fail differently. Malformed Base64 makes Base64.decode throw
     * IllegalArgumentException, which sits outside the try and reaches the caller. Well-formed
     * Base64 whose bytes are not a readable image makes decodeByteArray return null. A null picpic
     * is never passed by the shown getters, since all four constants are non-null literals.
     */
    private static Bitmap getBitmap(String picpic){
        // Base64.DEFAULT decoding accepts the "\n" breaks that each constant carries every 76
        // characters. The strings can therefore stay in the line-wrapped form the DEFAULT encoder
        // produces, with no stripping step here.
        byte[] bytes = Base64.decode(picpic, Base64.DEFAULT);
        // Decodes the whole array from offset 0 with no Options. The bitmap takes the image's
        // native pixel size, with no sampling or scaling applied at this step. For bytes it cannot
        // recognise as an image, BitmapFactory returns null rather than throwing.
        Bitmap mBitmap = BitmapFactory.decodeByteArray(bytes, 0,
                bytes.length);
        // The try covers the null case. Calling setDensity on null throws NullPointerException,
        // and the broad Exception catch absorbs it. The method then returns null normally instead
        // of crashing the caller, so every getter can hand back null.
        try{
            // 320 dpi (xhdpi); a failed decode leaves the bitmap null
            mBitmap.setDensity(320);
        }catch(Exception e){
            // The exception is only printed. Nothing else records or reports the failure, so a
            // null return is the only signal a caller gets that decoding went wrong.
            e.printStackTrace();
        }
        // The density set above controls scaling when drawn. For example, a 100-pixel-wide bitmap
        // at density 320 drawn on a Canvas whose density is 480 is scaled by 480/320 = 1.5,
        // appearing 150 pixels wide. On a 160 dpi canvas it appears 50 pixels wide.
        return mBitmap;
    }

    /**
     * Image data as Base64 text split into literal pieces joined with +. Because every piece is a
     * literal, the compiler folds them into one compile-time constant string. The content is only
     * meaningful after decoding through getBitmap. Editing any piece can make getCcPlay return
     * null or throw, so replace it only with complete re-encoded output.
     */
    public static final String CC_PLAY =
            "iVBORw0KGgoAAAANSUhEUgAAARsAAAB/CAIAAABQXfGOAAABGUlEQVR42u3TMQ0AAAgEsVeCMNQh\n" +
                    "FQdMjE2q4JJL9QBfIgE4ChwFjgIcBY4CRwGOAkeBo8BRgKPAUeAowFHgKHAU4ChwFDgKHAU4ChwF\n" +
                    "jgIcBY4CR4GjAEeBo8BRgKPAUeAowFHgKHAUOApwFDgKHAU4ChwFjgJHAY4CR4GjAEeBo8BRgKPA\n" +
                    "UeAocBTgKHAUOApwFDgKHAWOAhwFjgJHAY4CR4GjAEeBo8BR4CjAUeAocBTgKHAUOAocBTgKHAWO\n" +
                    "AhwFjgJHAY4CR4GjwFGAo8BR4CjAUeAocBQ4CnAUOAocBTgKHAWOAhwFjgJHgaMAR4GjwFGAo8BR\n" +
                    "4ChwlArgKHAUOApwFDgKHAU4ChwFjgJHAY4CR4GjgNMC4bSXcDzivysAAAAASUVORK5CYII=";

    /**
     * Public compile-time constant, so other classes that read LOGO directly get its value inlined
     * when they are compiled. After changing it, those classes must be recompiled to see the new
     * text. Any replacement image is still tagged at density 320, so its pixel size decides how
     * large it draws.
     */
    public static final String LOGO =
            "iVBORw0KGgoAAAANSUhEUgAAAH4AAAB+CAIAAABtQTLfAAAAvElEQVR42u3QQQ0AAAgEoGthR5Mb\n" +
                    "wxj6YCMBmS5ORIF69ahXj3r1qFePevWoV4969ahXrx716lGvHvXqUa8e9epRrx716lGvXj3q1aNe\n" +
                    "PerVo1496tWjXj3q1atHvXrUq0e9etSrR7161KtHvXrUq1ePevWoV4969ahXj3r1qFePevXqUa8e\n" +
                    "9epRrx716lGvHvXqUa8e9erVo1496tWjXj3q1aNePerVo169egvq1aNePerVo1496tWj/rsFJrx4\n" +
                    "vhNIZwUAAAAASUVORK5CYII=";

    /**
     * Same layout as the other constants: 76-character lines joined with +, each ending in "\n"
     * except the last. Keeping that wrapping is optional for decoding but matches what the DEFAULT
     * encoder emits. As with LOGO, its public visibility lets other code read the raw text without
     * decoding it.
     */
    public static final String NOTICE =
            "iVBORw0KGgoAAAANSUhEUgAAAR4AAABhBAMAAADy5NNFAAAABGdBTUEAALGPC/xhBQAAAAFzUkdC\n" +
                    "AK7OHOkAAAAwUExURUxpcdxGNtxGNtxGNtxGNtxGNtxGNtxGNtxGNtxGNtxGNtxGNtxGNtxGNtxG\n" +
                    "NtxGNmKuP4cAAAAPdFJOUwAgD/TnQ69Uw3loMtaaia+8xJsAAAqqSURBVGje3Vp9cFTVFb/7zOZj\n" +
                    "Q5IFUpXSDoswdKQ4CBSwA2VpsRrHlg21DOqMJAMWaYEkDKZWcJrQ2gx/SDegDmOr7LYqFaVkFTMq\n" +
                    "0QYZWvtB3ZROgUg1wVI7aScN8DabTdjk9Nx7333vvpfdvJfEZDO9Mwy77+1793fPx+/8zgFC/u9X\n" +
                    "/kO+iQUounRi4WmITwAQxw0nlamZh3MLhA08UJVxPPNMeFoyjsfll/GszLzDTPbpNt0q5LcKz2QM\n" +
                    "T7/p1tQ4i/VQrHT84CgSnhqImRgxBHcT8taDAP2myzm7xzJ+IOw6tIF/7gK4S965EmL3bQRY4geT\n" +
                    "gdpi3jECg5vnQz25PhkhygVCggCwQgIUwO+gnvMFTHgUgK+OER40vBva8c9iMu8auZluj18N0+H6\n" +
                    "ZikpBDMeP4yRgdwJiqeFeHDDhmvv+On+SSlO8GsfCyuzv57/1Az0gJnvspltykkuQLgyyayzZJ+U\n" +
                    "7vi9FhFb7YHwR2sgF42K/EsWfpmB3924JRqgvYzB2SLfRpgQIeQYwLuWFBi1gWYnP4hMi5q8wfKp\n" +
                    "D/GccGHc1mdZggfXdRjMuHsAkl4LRQCMUgk0/gNUtmHYHJg9iGflPLS/z70R/uCHls9IFXU+w4N3\n" +
                    "N5BB9omNlmYuMTg0HuQ4oHiuBlnYKttxn0UyQ2dRPEoQeq06EqyGHsn6AeWSffKVSRxPQpgNf6FG\n" +
                    "JZflUjxzYFC1oHnXO1K7GK5/xx/bb0kvGKBGAvg69d5T+OFMjSSBChDP3IAlmLW8uzJCiR6NfS8i\n" +
                    "oN2+34IVI5UlES2b+X+lwFYEE8b9PLwQgMQgkZ9r8XvK5bmt3XrJS5Qu6iTN3sXLrD/APG/q4t7K\n" +
                    "wSBaThFdM8ctrtVWrinCi7ZCskAzoWJcOvL0Y+yFX+NvXxWxPoMOY5y8m+USHKZ5IwdLkAOKWx5s\n" +
                    "xjPadkZZjNrJ3MpYXatXzw+2TrJvry8mZDJ/jUskPCuYCVDDKH0Sj+0FC/OF+PPvlw4ya79tpMyg\n" +
                    "FKV8n523Rc9n+rY1PJL8VcTjV//EbkhvBrj8PAaQ+45IDgP3C+mdjLPVC9atEGa3LZ4aSJAcFCux\n" +
                    "c/fAQlkvaIe7p4/pGxZM2QZB01R5EqjuovRIt68y47HkJNM/AFdt8bRB4gF84Vci6N4B0d+BHnlu\n" +
                    "fz15U1SE2VJCMxOx874OWizJBBVLEbgYVrfa97rsbX/00aBYrMdUDCsT+7hjgFzPjk9ja0aVftDd\n" +
                    "Rew5/JGHmUdSplXEHYUfpdgKf3jCXgbT9R3ODuJMniVrtRLpgZbPs1/0sFj7rYiv/mnsHBhV+UEB\n" +
                    "TFtzkAWUH/pSKVxAjWInrfTIa+OJpj9bzi+u9xv7lQ0IvuOiB43iqmSfjDLgLhlqK9u+ETlc/Yt2\n" +
                    "6Hq5m+FMGlQ5HJ6nNUmdf+kx/ukjWN3BFM1K24K0zAvmLVKuXNCi2NJDRbmrp+I79ug0H+Ie5XzA\n" +
                    "zMms8zjAIWGgt61bTl/38jN6FtjTc64mkbAmmWxZyVMhD5L7ZoFor7q0eOyCWEWAVQjKDFvwKIqf\n" +
                    "P+3xmwu4csQIrmyw6Ok0/kry8UDcIgFjLKoqIjSblgmQvErlvOLz8FLtp94OwgISvKLtGU6hnhbo\n" +
                    "5d1WPlON5GNbmTLUFdQfdhluDxr8io7s/SU+pl6kcdpOgvxOrqG3cn68hdb+kk1Y6vWwI074p4r6\n" +
                    "NumztCYiGbINkennaU/9EOU19Ob9jP3ipUF+JyshEa0ahNXfYtEWFu2FPZ4QY5qQWfjPQQEqyLRM\n" +
                    "F+H5oFPCjQYpsWIWC/C4KaI7rv/wv9gMUt39Za24LtTkYYI4qKcYpIXmxsgVTXwONDKltTypJ6xW\n" +
                    "UfIoC/TV8HNHJUaYDz7lWYb0hY8D7KWFevvhdtRdYIJdxWgxaa7Z0JIlyDTbaAoKxQvdDEKPBy5r\n" +
                    "2R87qt1phmpGAfGcM4izWyu9/SIQB+zx0GbhYctkpK2Pabl6Xcvo0GO60AuiDZ68wsADfOzWbFhG\n" +
                    "hdpdUej9tg9TpJYHsRo22jb7OY6fd1h3yuTTQt3I4tnNnOEVfR7LRXozQXtU5SIH3Os6oiGlymDF\n" +
                    "TVj3l9KAbufHeVfX1U7UPC9AJnZu7qXaksVPMf59CiJCb3JCww8n52u5z7WiQIrbJ7xo8idqOZtT\n" +
                    "ZxpO2uFkzMgbcFPl9cB7DVpvQnnoYU7zLMfruX3USJGGxw0SnpnIne1KG5cnNXiMkElZu5zM72aw\n" +
                    "t5nmW2SHSGeaHfEinke5Oifl4q3rNDy0KiUrQjzGymilf1uzSRaUUlrYMMxWaxLTYxbWZk5YyLll\n" +
                    "wSRulTZdxbrxgvDXJCY2skHVOoHaHNGa5EE4IFPObzqcDZfw8Z9YLxZzF9IJBoQ9zCp50tTpsy5v\n" +
                    "s4ZnBtOmBTye0Vgtx3T50VjaJk0i8Iz1jgBVwoWUIOHe/7xAOwcM2XLRU4iEdZXXaHgw0Privlkc\n" +
                    "KT62skzrowV1LzOIrtsRnuKLotbXfSB1fNCfK4pz10na9xgtIq6ekPZ25LsrlXc2aJYLQA8mnz73\n" +
                    "mQUGiGawTIVtV46hJymrtheIyc/UhO+GS2aZfLvQHrjl5akg4qQL4tix6lIhLwBqrfTK8mHhQWqM\n" +
                    "+/RWoJcZifFSAaziOW0cMCo6dgyrWwv1wVczqLfIwztFVlTghJ8t1Fiub1fPE/wkF49gke2VAg/y\n" +
                    "4QnKiXHh5/D21C/vGv60rkGfzwTpUai/eN2/UcPTLssUbaJxDMtUg4Dq8qedqLwJjvSGvObrZaOS\n" +
                    "zVKM7OATgqWyBBB43P5yKXdC6Vvie4c9HSvTByKHHuJeEzMgN3pELfGaZIEojo8ypabByHk1fQ5N\n" +
                    "21Q/PDxRS0dSrBMJmVtt2ShqKtZt9p2wo7HcoHkjyLu6OtIf9pgJz+xhpnK6YUs7yX/PVMkcz2M9\n" +
                    "psBVnqr/NPAEE75Qj5xeThSltraabKcM5x8mbpo5eXpT49p1j1Q3TbEkeIlRVJiy6nb80pmOd5/c\n" +
                    "tPaRlw8f7Pxw0549p08v4uOr32/7d/Wg2M+SB6OFIDqTUS9lctO6nc90nt285/QisCyOJPVzefKE\n" +
                    "ugacNPxDoZjeuPNw56YUGDQkJds60iEx2kzBX7SAq++PyBiNOw+e3Xx6FaRfy+taf7XGQXUvNkZ6\n" +
                    "xaDuG54emMlwnPLDUAvd87NdUxwTkF8nsuOf7HfumHVHzz4RAJv1pbqPHBnFPO4dFpG5Gnd22lmE\n" +
                    "+WdvR/WUETH0xnaHv5x+/8Hzp8B+fQPTZ8rIk8LldQLluc0BZ1B2ecmYLtcbRx1BWV7XMRqrOMNy\n" +
                    "f+fjDqDE6lpffI2MOZZPnGApqTiwZqyhEOWN57Y6MUtHtXfMsaBhztvHy/JtB14l47DyH91qyy0l\n" +
                    "H419tHDL2IJRf9c6Hi5iMXP8vN8Oyy4fGaf1xV9HJwwWQm74+9Ap/aJ3/LAQ5b4Hh8jpvQdeI+O6\n" +
                    "1gfTG2ZcncTWWxsnjGFwfSGNp5IVr/jGHQxxvZQSzG2t20km1rRoSjBrMgKGKCmMk/xuZixDJweD\n" +
                    "4ljdm4mYEcMTawW/419ekrnlMcOJ/XQ7yeRSTBSYPOclmV3FEpolT/syjMb4BytE83OS+VWok81E\n" +
                    "QKP/77DYOR+ZQHhWR8gEWXQGFfsbmTjrpUV/Lp04aP4HlJGL2GAORPQAAAAASUVORK5CYII=";

    /**
     * Unlike the three public constants, this one is private. getDownloadBtnBg is its only reader,
     * and no other class can inline or read its text. Replacing it affects only that getter's
     * output, which is still scaled from density 320 when drawn.
     */
    private static final String DOWNLOAD_BTN_BG =
            "iVBORw0KGgoAAAANSUhEUgAAACoAAAAoCAYAAACIC2hQAAAAGG5wT2wAAAAAAAAAAAAAAAAAAAAA\n" +
                    "seEjQf8AAACDPWWfAAAAVG5wVGMAAgIJIAAAACgAAAAAAAAAAAAAAAAAAAAAAAAAMAAAAAAAABQA\n" +
                    "AAAVAAAAFAAAABUAAAABAAAAAQAAAAEAAAAB/+YAEgAAAAEAAAABAAAAAQAAAAG4Dd9IAAAE0ElE\n" +
                    "QVRYw9WZT48URRjGn7e3FvVghDUaRS4SJfHoxYteuBpYg978EJpwMxp3QDHxQvwkEJEPsBcvBmMM\n" +
                    "B0PUECNqNIgEdrq7/j4eqqq7pndmnGVnYK2k0jOzM1W/et4/VW+tYErjaKR2nnhqk1KdqQLfYOBR\n" +
                    "hHAIIQAhgOkJMv2AmNtIgPlJ0HvAOdA5QJv70Pq30DTXQtNefnr85xXZ3nbDIWT4wb3PvjhVqeoi\n" +
                    "RF7uBvUB8D4O7D0Q0oQhLA6an3mxLsEaA2gDNg1YN+BO/SPHzdlnvt++OhWUoOxcuHgOSn0kIkIy\n" +
                    "AloLWgu4BOpcP1mp1KKgGTYv3DpQa7BpYx+PwXFN7ow/ffbX61sSZ+hB748+H2F9fQsicTDnIqCx\n" +
                    "oDHxtY2g9D6Zfg+QJWhnKQ9aBxgDtjqqOq5jrxuwqc89v3Nr1IHe++CTU1hXV6SqBEBcqbFxpdoA\n" +
                    "WoMJGGkCBCZFF/TTAWhnFeui1VoNtm0POR6DTcsAbh7DP1eFo5G6N+YNUWvHAQA+RAXTD5EH0CYO\n" +
                    "6Fx0iTzZopAd6wDW+WgtreOcdVQ1aA0PIAhu3uSdE+ruX/Vmtb52nK7qV9gmf2ma+Gw1qDWQfXWv\n" +
                    "UT9L2RDAHAdZnLoBrYWLkPDAiy9g4y0lRr/DoOIArnDsugHrGmySqiYr6nvIof/tETYGrI+LT4oG\n" +
                    "7+EB+AiJAICVvK1g7avMkWxdNHOTfaXuFIUxvdn3o+ZUUAcaixDCBGQyPQLCa4raPAeRFEBmUs06\n" +
                    "mV7ruIicR4dqPiBojP4AOIdAInRg6IADAEKOKRpzJKYjX+Szps9rbRszgLWTyX5JoPA+ZrkBZH6d\n" +
                    "+uMK1sXgsBbUpktJ1Cb6ZYbM3yvNvgxFE+SwZ0if3itam6LdAgkM1vYRnn0o7Sb79s2StXjO60EA\n" +
                    "1UGkLTJ2XyT2wQ60DDWnwJbvKb2q+XUVlQqTYPmEVCbnZQTQPGCZVHG4kGoSDB3ow4BbVGkCqMpz\n" +
                    "IgZ7d45sPkLYXtEZkA+846yoVXOPZQeoVbsS8AFt1UEHnG36/xXoorXQQ4z+iajnPDd4yNCc5qM8\n" +
                    "QMl91hmg25n6Wv3RQe/aPotbh4qDPX7qFroCaP7HlhkG8AqpvOguF7zv6/a8/68wz0470k076ina\n" +
                    "VF5YGytQ5/pbkQxdnEO5CsjyWJcPzWVxB0BB675kLW5GOvBUKqziRMTdJUdf1GESXrFp78L7w92N\n" +
                    "hTH97cUUB1+2kiVcV30OqlACrWLd/EHnDncKWtutohxwFaClkk4AVzzLKlTIWyrU9Xew7hU6N+Ef\n" +
                    "807bywQt1bMZtvgcAKSqvlFo2ksBeDdM8RcuCZAzSo7SL4eK5r8JAAm8JATUL7JxIwDHfWmOFala\n" +
                    "jukHPuoKdfN3hLj5mL9zQgngfibf9yJXAiBedkddqcQiyXtR0DDF/DGAJN8ys2J472RcQ2w/VBsj\n" +
                    "D2z5KTcVw+S73xoehcX8BLD0SgKoRM6/aW5vDa7GIderjfMO+NALxA+isvStvSrJGcC9m8mE9QBQ\n" +
                    "BBdOmb8/3nU1ntu3a0dOO+Cih7yUUwQHymIfgdYrKrMs9ZNUcva0vv3V3P+KAMA1YF2vbWx6yBkP\n" +
                    "vh4ERwNwiDNgIfLAqhIwAvzuga9FePlJc+fLkzHwJ9q/xOFeZx1XJHEAAAAASUVORK5CYII=";
}
