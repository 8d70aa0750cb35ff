package com.touchcomp.basementortools.tools.database;

public class ToolDatabase {
}
