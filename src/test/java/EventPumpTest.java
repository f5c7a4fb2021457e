/*
 * Checks EventPump through what it prints: one pump thread, started once for the class, handles
 * queued events, each printed string is captured into a shared buffer, and each test compares that
 * buffer once Game.awaitIdle returns.
 */
import static org.junit.Assert.*;

import java.io.*;
import org.junit.*;
import org.junit.rules.Timeout;

public class EventPumpTest {

      static StringBuffer printed = new StringBuffer();

      // a pump stuck on one event fails the tests instead of hanging them
      @Rule
      public Timeout timeout = Timeout.seconds(5);

      @BeforeClass
      public static void start() {
            System.setOut(new PrintStream(new ByteArrayOutputStream()) {
                  public void print(String s) {
                        // Printing the handling of event 7 throws, so the handler for that event
                        // fails.
                        if (s.equals("handle 7")) {
                              throw new RuntimeException(s);
                        }
                        printed.append(s).append(' ');
                  }
            });
            // Standard error feeds the same capture, so any report of that failure lands in the
            // buffer too.
            System.setErr(System.out);
            new EventPump().start();
      }

      @Before
      public void clear() {
            // The buffer is static and shared, so each test starts it empty.
            printed.setLength(0);
      }

      // an event whose handling throws is reported and dropped, and later events are still handled
      @Test
      public void queuedEventsAreHandledInOrder() throws Exception {
            EventPump.enqueue(1);
            EventPump.enqueue(7);
            EventPump.enqueue(2);
            Game.awaitIdle();
            assertTrue(printed.toString().matches("pre 1 handle 1 pre 7 java.lang.RuntimeException: handle 7 .*pre 2 handle 2 "));
      }

      @Test
      public void queuedEventWaitsWhileSuspended() throws Exception {
            Game.suspended = true;
            EventPump.enqueue(4);
            // Gives the pump time to notice the suspension at least once, which the pattern
            // requires.
            Thread.sleep(300);
            // Cleared before waiting, because awaitIdle returns at once while suspended.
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
