package net.atlanticbb.tantlinger.ui;

public class UIUtils {
}
