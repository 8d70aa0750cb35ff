package com.touchcomp.basementor.constants.enums.eventonfe;

public class NFeConstTipoManifestoDestNFe {
}
