/*
 * Runs two static calls in order, discarding any Throwable either one throws.
 */
package c.t.m.g;

final class u implements Runnable {

    @Override
    public final void run() {
        try {
            q_2.access$4900();
            z.a(q_2.c_4, q_2.b);
        } catch (Throwable throwable) {
        }
    }
}
