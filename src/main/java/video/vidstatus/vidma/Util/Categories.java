/*
 * Four parallel arrays indexed by category position. Index i pairs a primary key and a secondary
 * key from Alldid's native methods with a drawable icon and a display title. All four arrays must
 * keep the same order and length, currently six.
 */
package video.vidstatus.vidma.Util;

import video.vidstatus.vidma.R;

public class Categories {

  /**
   * Built at class initialization. Calling Alldid's native methods here first runs Alldid's static
   * block, which loads native-lib.
   */
  public static String[] primaryKeys = new String[]{Alldid.MOTIVATIONAL(), Alldid.SAD(),Alldid.ROMANCE(), Alldid.ATTITUDE(),
      Alldid.BROKEHEART(), Alldid.JOKE()};

  public static String[] secondaryKeys = new String[]{Alldid.MOTIVATIONAL1(), Alldid.SAD1(),Alldid.ROMANCE1(), Alldid.ATTITUDE1(),
      Alldid.BROKEHEART1(), Alldid.JOKE1()};

  public static int[] categoryIcons = new int[]{
      R.drawable.cat_motivational, R.drawable.cat_sad, R.drawable.cat_romentic,
      R.drawable.cat_attitude, R.drawable.cat_breakup, R.drawable.cat_funny,
  };
  public static String[] categoryTitles = new String[]{
      "motivational status", "Sad Status", "Romantic Status",
      "attitude Status", "Break up Status", "Funny Meme"
  };

}
