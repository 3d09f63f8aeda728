/*
 * Marker for repositories, which must provide the Destroyable onDestroy hook.
 */
package com.telvarix.component.basic.mvx.model;

import com.allevia.common.able.Destroyable;

public interface IRepository extends Destroyable {

}
