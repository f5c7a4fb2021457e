/*
 * A background thread drains a shared static queue of integer events about every 120 ms, passing
 * each through Game.preHandleEvent and then Game.handleEvent. While Game.suspended is set it
 * leaves the queue alone and calls Game.handleSuspended. enqueue creates the queue on first use,
 * and dispatch sends non-negative values straight to Game.dispatchEvent without queuing.
 */
import java.util.Vector;

public class EventPump extends Thread {

      static Vector queue;
      static boolean running = false;
      // false while a cycle is processing the queue, true while sleeping
      static boolean idle = false;
      static int cycles = 0;

      public static void enqueue(int value) {
            if (queue == null) {
                  queue = new Vector(1, 1);
            }
            queue.addElement(new Integer(value));

      }

      public static void dispatch(int v) {
            // Negative values are dropped silently.
            if (v >= 0) {
                  Game.dispatchEvent(v);
            }
      }

      public void run() {
            int s = 0;
            int v = 0;

            while (true) {
                  try {
                        cycles++;
                        idle = false;
                        running = true;

                        s = 0;
                        if (queue != null) {
                              s = queue.size();
                        }
                        // queued events are only handled while the game is not suspended
                        if ((s > 0) && (!Game.suspended)) {
                              // Only the s events present at the snapshot are handled, so events
                              // queued meanwhile wait for the next cycle; taking index 0 keeps
                              // first-in, first-out order.
                              for (int i = 0; i < s; i++) {
                                    v = ((Integer) queue.elementAt(0)).intValue();
                                    queue.removeElementAt(0);
                                    Game.preHandleEvent(v);
                                    Game.handleEvent(v);
                              }
                        }

                        if (Game.suspended) {
                              Game.handleSuspended();
                        }

                        idle = true;
                        Thread.sleep(120);
                  } catch (Exception e) {
                        e.printStackTrace();
                  }
            }

      }
}
