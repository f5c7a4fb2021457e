import java.util.Scanner;

// Stands in for the rest of the game, which is not in this source:
// each handler prints what it is handed.
public class Game {

      static boolean suspended = false;

      static void dispatchEvent(int v) {
            System.out.println("dispatch " + v);
      }

      static void preHandleEvent(int v) {
            System.out.println("pre " + v);
      }

      static void handleEvent(int v) {
            System.out.println("handle " + v);
      }

      static void handleSuspended() {
            System.out.println("suspended");
      }

      // Waits until the queued events are handled, unless the game is suspended, and the pump is idle.
      static void awaitIdle() throws InterruptedException {
            // A null queue counts as empty. Checking every 10 ms, the loop ends at once while
            // suspended, even with events still queued.
            while (!suspended && (!EventPump.idle || EventPump.queue != null && EventPump.queue.size() > 0)) {
                  Thread.sleep(10);
            }
      }

      public static void main(String[] args) throws Exception {
            EventPump pump = new EventPump();
            // the pump must not keep the game running once the input has ended
            pump.setDaemon(true);
            pump.start();
            Scanner in = new Scanner(System.in);
            while (in.hasNextLine()) {
                  String line = in.nextLine();
                  try {
                        if (line.equals("s")) {
                              // Each "s" line flips suspension on or off.
                              suspended = !suspended;
                        } else if (line.startsWith("d ")) {
                              // "d 12" hands 12 to dispatch at once instead of queuing it.
                              EventPump.dispatch(Integer.parseInt(line.substring(2)));
                        } else {
                              EventPump.enqueue(Integer.parseInt(line));
                        }
                  } catch (NumberFormatException e) {
                        System.out.println("not an event: " + line);
                  }
            }
            // The pump is a daemon, so main waits here or queued events could be lost when it
            // returns; it does not wait if input ended while suspended.
            awaitIdle();
      }
}
