/*
 * Contract for components that accept a breadcrumb handler, which may be null.
 */
package crashlytics.breadcrumbs;

import androidx.annotation.Nullable;

import crashlytics.breadcrumbs.a_2;

public interface BreadcrumbHandlerRegistrar {
    void registerHandler(@Nullable a_2 breadcrumbHandler);
}
