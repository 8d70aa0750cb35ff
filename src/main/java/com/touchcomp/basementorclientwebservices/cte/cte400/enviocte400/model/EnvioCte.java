package com.touchcomp.basementorclientwebservices.cte.cte400.enviocte400.model;

public class EnvioCte {
}
