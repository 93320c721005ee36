/*
 * Starts the game headless and checks by reflection that every image in the Scene's GameResources
 * was loaded.
 */
import static org.junit.Assert.assertNotNull;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class GameStartTest
{
  @Test
  public void headlessStartShowsTheSceneWithEveryImageLoaded() throws Exception
  {
    Scene scene = Emulator.start();
    assertNotNull( scene );
    Field[] fields = GameResources.class.getFields();
    for ( int i = 0; i < fields.length; ++i )
    {
      Object value = fields[i].get( scene.resources );
      // getFields gives public fields only; an int array is not an Object[], so it is skipped
      // along with every other field that is not an Image.
      if ( value instanceof Object[] )
      {
        for ( int j = 0; j < ( (Object[]) value ).length; ++j )
        {
          assertNotNull( fields[i].getName() + "[" + j + "]", ( (Object[]) value )[j] );
        }
      }
      else if ( fields[i].getType() == Image.class )
      {
        assertNotNull( fields[i].getName(), value );
      }
    }
  }
}
