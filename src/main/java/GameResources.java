/*
 * Holds the game's shared settings and counters as static fields and its loaded images as instance
 * fields. loadImages fills every image field from resource files. getFrameWidth and getFrameHeight
 * then work out the size of one animation frame by dividing certain images into equal cells. A
 * resource that fails to load leaves its field null, so loadImages must run before either
 * frame-size method, and a null image makes those methods throw.
 */
import javax.microedition.lcdui.Image;

public class GameResources
{
  public static int baseX = 88;
  public static int baseY = 20;
  public static int shotRadius = 13;
  public static int shotSpeed = 7;
  public Image menuSelectImg;
  public Image smallButtonImg;
  public Image okCancelImg;
  public static boolean debugMode = false;
  public static int elapsed = 0;
  public static int stage = 0;
  public static int difficulty = 1;
  public static int lives = 0;
  public static int coins = 0;
  public static boolean soundOn = false;
  public static boolean vibrateOn = false;
  public static boolean pauseRequested = false;
  public static int fireDelay = 20;
  public static int maxHits = 5;
  public static int maxDistance = 1000;
  public static int mode = 0;
  public static int playerCount = 1;
  public static int lastResult = 0;
  public Image[] enemyImages = new Image[25];
  public Image[] enemyWaterImages = new Image[6];
  public Image bootyImg;
  public Image[] fireworkImages = new Image[3];
  public Image playerImg;
  public Image[] explosionImages = new Image[2];
  public Image hitmarkImg;
  public Image sandBg;
  public Image pengImg;
  public Image gravelBg;
  public Image ironBg;
  public Image bankBg;
  public Image cloudBg;
  public Image seaBg;
  public Image bingBg;
  public Image nockBg;
  public Image bogImg;
  public Image bog2Img;
  public Image bogTreeImg;
  public Image skyBg;
  public Image[] impactImages = new Image[6];
  /**
   * Unlike the other images this one is static, so it is set by whichever instance runs loadImages
   * and can then be read without an instance.
   */
  public static Image gameOverImg;
  public static int bestScore = 0;
  public static int totalScore = 0;
  public int lastHit;

  public GameResources()
  {
    this.lastHit = 0;
  }

  public void loadImages()
  {
    this.okCancelImg = this.loadImage( "/OkCanelRetrunImg.png" );
    this.menuSelectImg = this.loadImage( "/menuSelect.png" );
    this.smallButtonImg = this.loadImage( "/smallbutton.png" );
    this.bootyImg = this.loadImage( "/booty.png" );
    this.hitmarkImg = this.loadImage( "/hitmark.png" );
    gameOverImg = this.loadImage( "/gameover.png" );
    this.playerImg = this.loadImage( "/player_2.png" );
    // Each indexed resource name is a prefix plus the loop index, so the array length decides how
    // many files are read: impactImages has 6 slots and reads ie0.png through ie5.png.
    for ( int i = 0; i < this.impactImages.length; ++i )
    {
      this.impactImages[i] = this.loadImage( "/ie" + i + ".png" );
    }
    for ( int i = 0; i < this.explosionImages.length; ++i )
    {
      this.explosionImages[i] = this.loadImage( "/exp" + i + ".png" );
    }
    for ( int i = 0; i < this.fireworkImages.length; ++i )
    {
      this.fireworkImages[i] = this.loadImage( "/fw" + i + ".png" );
    }
    for ( int i = 0; i < this.enemyImages.length; ++i )
    {
      this.enemyImages[i] = this.loadImage( "/e" + i + ".png" );
    }
    for ( int i = 0; i < this.enemyWaterImages.length; ++i )
    {
      this.enemyWaterImages[i] = this.loadImage( "/ew" + i + ".png" );
    }
    this.sandBg = this.loadImage( "/bgsand.png" );
    this.cloudBg = this.loadImage( "/bgcloud.png" );
    this.pengImg = this.loadImage( "/peng.png" );
    this.gravelBg = this.loadImage( "/bggravel.png" );
    this.ironBg = this.loadImage( "/bgiron.png" );
    this.bankBg = this.loadImage( "/bgbank.png" );
    this.seaBg = this.loadImage( "/bgsea.png" );
    this.bingBg = this.loadImage( "/recursiveBgbing.png" );
    this.nockBg = this.loadImage( "/recursiveBgnock.png" );
    this.bogImg = this.loadImage( "/bog.png" );
    this.bog2Img = this.loadImage( "/bog2.png" );
    this.bogTreeImg = this.loadImage( "/bogtree1.png" );
    this.skyBg = this.loadImage( "/bgsky.png" );
  }

  /**
   * type 0 reads enemyImages, 1 reads enemyWaterImages and 2 reads the single booty image; any
   * other type returns 1. For type 0 a few sheets are split into equal columns, while the rest
   * keep their full width. For example, a 96 px wide enemyImages[14] gives 96 / 4 = 24. index must
   * be a valid slot for its array, and it is ignored for type 2.
   */
  public int getFrameWidth( int index, int type )
  {
    int frameWidth;
    switch ( type )
    {
    case 0:
      switch ( index )
      {
      case 1:
        frameWidth = enemyImages[1].getWidth() / 3;
        break;
      case 7:
        frameWidth = enemyImages[7].getWidth() / 3;
        break;
      case 13:
        frameWidth = enemyImages[13].getWidth() / 2;
        break;
      case 15:
        frameWidth = enemyImages[15].getWidth() / 3;
        break;
      case 14:
        frameWidth = enemyImages[14].getWidth() / 4;
        break;
      default:
        frameWidth = enemyImages[index].getWidth();
        break;
      }
      break;
    case 2:
      // The booty image is split into 5 equal columns, and integer division drops any remainder,
      // so a 103 px wide image gives 20.
      frameWidth = bootyImg.getWidth() / 5;
      break;
    case 1:
      frameWidth = enemyWaterImages[index].getWidth();
      break;
    default:
      frameWidth = 1;
      break;
    }
    return frameWidth;
  }

  /**
   * Only enemyImages[20] is split into rows (3 of them). Every other image keeps its full height,
   * including the booty image whose width is divided.
   */
  public int getFrameHeight( int index, int type )
  {
    int frameHeight;
    switch ( type )
    {
    case 0:
      switch ( index )
      {
      case 20:
        frameHeight = enemyImages[20].getHeight() / 3;
        break;
      default:
        frameHeight = enemyImages[index].getHeight();
        break;
      }
      break;
    case 2:
      frameHeight = bootyImg.getHeight();
      break;
    case 1:
      frameHeight = enemyWaterImages[index].getHeight();
      break;
    default:
      frameHeight = 1;
      break;
    }
    return frameHeight;
  }

  /**
   * On any failure it prints the path and stack trace and returns null instead of throwing, so one
   * missing file does not stop the rest of loadImages.
   */
  private Image loadImage( String path )
  {
    Image loaded = null;
    try
    {
      loaded = Image.createImage( path );
    }
    catch ( Exception ex )
    {
      System.out.println( "error at create " + path );
      ex.printStackTrace();
    }
    return loaded;
  }

}
