/*
 * Producer of breadcrumbs that sends them to the sink it is given.
 */
package unnamed;

public interface BreadcrumbSource {
    void setSink(BreadcrumbSink sink);
}
