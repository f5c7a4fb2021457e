import static org.junit.Assert.*;

import java.io.*;
import org.junit.*;

public class EventPumpTest {

      static StringBuffer printed = new StringBuffer();

      @BeforeClass
      public static void start() {
            System.setOut(new PrintStream(new ByteArrayOutputStream()) {
                  public void println(String s) {
                        printed.append(s).append(' ');
                  }
            });
            new EventPump().start();
      }

      @Before
      public void clear() {
            printed.setLength(0);
      }

      @Test
      public void queuedEventsAreHandledInOrder() throws Exception {
            EventPump.enqueue(1);
            EventPump.enqueue(2);
            Game.awaitIdle();
            assertEquals("pre 1 handle 1 pre 2 handle 2 ", printed.toString());
      }

      @Test
      public void queuedEventWaitsWhileSuspended() throws Exception {
            Game.suspended = true;
            EventPump.enqueue(4);
            Thread.sleep(300);
            Game.suspended = false;
            Game.awaitIdle();
            assertTrue(printed.toString().matches("(suspended )+pre 4 handle 4 "));
      }

      @Test
      public void dispatchIsAtOnceAndIgnoresNegative() {
            EventPump.dispatch(5);
            EventPump.dispatch(-1);
            assertEquals("dispatch 5 ", printed.toString());
      }
}
