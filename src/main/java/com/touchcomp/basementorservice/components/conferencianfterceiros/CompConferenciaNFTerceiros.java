package com.touchcomp.basementorservice.components.conferencianfterceiros;

public class CompConferenciaNFTerceiros {
}
