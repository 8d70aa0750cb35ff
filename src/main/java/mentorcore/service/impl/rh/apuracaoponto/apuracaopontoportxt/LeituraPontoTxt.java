package mentorcore.service.impl.rh.apuracaoponto.apuracaopontoportxt;

import com.touchcomp.basementor.model.vo.Colaborador;

import java.util.Date;

/**
 * A punch read from a time clock file: whose it is, the day it counts for, its time and when it
 * was made.
 */
public class LeituraPontoTxt {

    private Colaborador colaborador;
    private Date dataApuracao;
    private Date hora;
    private Date dataMarcacao;

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Date getDataApuracao() {
        return dataApuracao;
    }

    public void setDataApuracao(Date dataApuracao) {
        this.dataApuracao = dataApuracao;
    }

    public Date getHora() {
        return hora;
    }

    public void setHora(Date hora) {
        this.hora = hora;
    }

    public Date getDataMarcacao() {
        return dataMarcacao;
    }

    public void setDataMarcacao(Date dataMarcacao) {
        this.dataMarcacao = dataMarcacao;
    }
}
