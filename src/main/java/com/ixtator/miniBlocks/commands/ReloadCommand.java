/*
 * Declares a command class that has no fields or methods.
 */
package com.ixtator.miniBlocks.commands;

public class ReloadCommand{}
