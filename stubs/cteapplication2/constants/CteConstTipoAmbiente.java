package cteapplication2.constants;

public class CteConstTipoAmbiente {
}
