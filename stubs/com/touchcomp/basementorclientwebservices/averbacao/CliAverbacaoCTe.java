/*
 * Stand-in for the client of the insurer's web service that registers (averba) a CT-e's cargo
 * insurance, which can't be reached from here: every call answers that the service is not
 * available.
 */
package com.touchcomp.basementorclientwebservices.averbacao;

import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;

public class CliAverbacaoCTe {

    public String averbar(String xmlCte, String usuario, String senha, String codAtm) throws ExceptionIO {
        throw new ExceptionIO("Serviço de averbação do seguro de carga não disponível.");
    }
}
