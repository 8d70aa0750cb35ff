package mentor.gui.controller;

public class FixedLengthDocument {
}
