/*
 * A runtime, inherited class annotation with page options for the name, music bar hiding, page
 * loading and a dark bottom bar. PageOpts copies an annotation's values into plain fields, so
 * callers get the defaults when a class has no annotation.
 */
package elsaria.haier.com.elsaria.common.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface PageInject {

  String name() default "未设置";

  boolean hideMusicBar() default true;

  boolean showPageLoading() default true;

  boolean darkBottomBar() default false;


  class PageOpts {

    public String  name           = "未设置";
    public boolean hideMusicBar   = true;
    public boolean showPageLoading= true;
    public boolean darkBottomBar  = false;

    /**
     * With a null annotation the field initialisers stay in place, and they match the annotation's
     * own defaults.
     */
    public PageOpts(PageInject pageInject) {
      if (pageInject != null) {
        this.name = pageInject.name();
        this.hideMusicBar = pageInject.hideMusicBar();
        this.showPageLoading = pageInject.showPageLoading();
        this.darkBottomBar = pageInject.darkBottomBar();
      }
    }
  }

}
