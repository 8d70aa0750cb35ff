package com.touchcomp.basementorfiles.result;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * What reading a file gave: its status, the objects read and a message for each line that could
 * not be read.
 */
public class FileResultParser<T> {

    private EnumConstantsMentorStatus status = EnumConstantsMentorStatus.SUCESSO;
    private T result;
    private final List<String> erros = new ArrayList<>();

    public EnumConstantsMentorStatus getStatus() {
        return status;
    }

    public void setStatus(EnumConstantsMentorStatus status) {
        this.status = status;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public List<String> getErros() {
        return erros;
    }

    /**
     * Records a line that could not be read; the reading then ends with an error status.
     */
    public void addErro(String erro) {
        erros.add(erro);
        status = EnumConstantsMentorStatus.ERRO;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(status == EnumConstantsMentorStatus.SUCESSO ? "Sucesso." : "Erro.");
        for (String erro : erros) {
            sb.append("\n").append(erro);
        }
        return sb.toString();
    }
}
