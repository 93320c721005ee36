/*
 * Creates the Scene and its thread only on the first startApp, and on every start makes that Scene
 * the current display.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Starts the game: shows the Scene and runs its thread until the MIDlet is destroyed.
 */
public class GameMidlet extends MIDlet
{
  private Scene scene;

  protected void startApp()
  {
    if ( this.scene == null )
    {
      this.scene = new Scene();
      new Thread( this.scene ).start();
    }
    Display.getDisplay( this ).setCurrent( this.scene );
  }

  protected void pauseApp()
  {
  }

  protected void destroyApp( boolean unconditional )
  {
    // The Scene's loop sees this after its current sleep and ends the thread.
    this.scene.running = false;
  }
}
