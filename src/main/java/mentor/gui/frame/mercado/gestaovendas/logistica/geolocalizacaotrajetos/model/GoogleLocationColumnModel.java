package mentor.gui.frame.mercado.gestaovendas.logistica.geolocalizacaotrajetos.model;

public class GoogleLocationColumnModel {
}
