/*
 * An empty Spring component with no fields or methods.
 */
package com.touchcomp.basementorservice.helpers.impl.transportador;

import org.springframework.stereotype.Component;

@Component
public class HelperTransportador {
}
