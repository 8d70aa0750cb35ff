package com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces;

public interface VODocumento {
}
