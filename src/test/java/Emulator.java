/*
 * Boots the emulator headless on the first call and caches the Scene it shows; later calls return
 * that same Scene. It polls up to 100 times, 50 ms apart, and caches null if no Scene appears.
 */
import javax.microedition.lcdui.Display;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game headless once, as the README does, then stops its Scene's thread so that each
 * test drives the game alone.
 */
class Emulator
{
  private static Scene scene;

  static Scene start() throws Exception
  {
    if ( scene == null )
    {
      Headless.main( new String[] { "--rms", "memory", "--appclassloader", "system", "GameMidlet" } );
      GameMidlet midlet = (GameMidlet) MIDletBridge.getCurrentMIDlet();
      // setCurrent takes effect on the emulator's event thread.
      for ( int i = 0; i < 100 && scene == null; ++i )
      {
        Thread.sleep( 50 );
        scene = (Scene) Display.getDisplay( midlet ).getCurrent();
      }
      midlet.destroyApp( true );
      // Gives the game thread time to leave its loop after destroyApp.
      Thread.sleep( 200 );
    }
    return scene;
  }
}
