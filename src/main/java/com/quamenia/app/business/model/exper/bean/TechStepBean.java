package com.quamenia.app.business.model.exper.bean;

import java.io.Serializable;

/**
 * One step of an experiment, kept in its stepList and carried with it through a Parcel.
 */
public class TechStepBean implements Serializable {
}
