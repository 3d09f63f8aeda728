/*
 * Adds no fields or methods to AppRepository; all behavior comes from the superclass.
 */
package com.quamenia.app.business.app;

import com.telvarix.component.basic.mvx.model.AppRepository;

public class QuameniaRepository extends AppRepository {
}
