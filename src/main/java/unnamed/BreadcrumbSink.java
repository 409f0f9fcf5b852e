/*
 * Receives one breadcrumb string at a time from a BreadcrumbSource.
 */
package unnamed;

public interface BreadcrumbSink {
    void handleBreadcrumb(String breadcrumb);
}
