package com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.ped;

public class VOPed {
}
