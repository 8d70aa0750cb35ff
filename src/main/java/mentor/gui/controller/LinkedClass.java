package mentor.gui.controller;

public interface LinkedClass {
}
