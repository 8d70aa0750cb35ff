package com.touchcomp.basementorservice.components.cte400.enviocte;

public class EnvioCte400 {
}
