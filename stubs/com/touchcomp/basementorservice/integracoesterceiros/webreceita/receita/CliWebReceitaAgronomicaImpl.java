/*
 * Stand-in for the client of the third-party agronomic prescription service, which can't be had
 * here: each call says that the service is not available, so the screen shows it and goes on.
 */
package com.touchcomp.basementorservice.integracoesterceiros.webreceita.receita;

import com.touchcomp.basementor.model.vo.ReceitaAgronomica;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.validacaodados.ExceptionValidacaoDados;

import java.io.File;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class CliWebReceitaAgronomicaImpl {

    static final String INDISPONIVEL = "O serviço de receituário agronômico não está disponível.";

    public ReceitaAgronomica emitirReceita(ReceitaAgronomica receita) throws ExceptionValidacaoDados, ExceptionIO {
        throw new ExceptionIO(INDISPONIVEL);
    }

    public ReceitaAgronomica consultarReceita(ReceitaAgronomica receita) throws ExceptionValidacaoDados, ExceptionIO {
        throw new ExceptionIO(INDISPONIVEL);
    }

    public ReceitaAgronomica excluirReceita(ReceitaAgronomica receita) throws ExceptionValidacaoDados, ExceptionIO {
        throw new ExceptionIO(INDISPONIVEL);
    }

    public List<File> imprimirReceita(ReceitaAgronomica receita) throws ExceptionValidacaoDados, ExceptionIO {
        throw new ExceptionIO(INDISPONIVEL);
    }

    public File imprimirReceitaAssDigital(ReceitaAgronomica receita) throws ExceptionValidacaoDados, ExceptionIO {
        throw new ExceptionIO(INDISPONIVEL);
    }
}
