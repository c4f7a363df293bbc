// Stand-in for the ad SDK's banner listener.
package c.e.c.x0;

public interface b_2 {
    void a();

    void b();

    void c();

    void d();

    void e();

    void a(c.e.c.u0.b_2 error);
}
