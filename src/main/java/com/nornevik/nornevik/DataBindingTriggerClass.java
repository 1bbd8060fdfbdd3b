package com.nornevik.nornevik;

/**
 * A class to trigger data binding code generation
 */
@SuppressWarnings("unused")
public class DataBindingTriggerClass {
}
