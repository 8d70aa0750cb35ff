/*
 * Times one recording session for a RelPessoaContatoLog. iniciarGravacao stamps the start, and
 * finalizarGravacao stamps the end, computes the elapsed hours and writes the dates, hours,
 * finished flag and an hour type into the log. getTempoDispendiado reports live hours while
 * recording and the stored value otherwise.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.hotpanel;

import com.touchcomp.basementor.constants.enums.touch.EnumConstTipoHoraRelTouch;
import com.touchcomp.basementor.model.vo.RelPessoaContatoLog;
import com.touchcomp.basementorservice.service.impl.tipohorareltouch.ServiceTipoHoraRelTouchImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.date.ToolDate;

import java.util.Date;

import lombok.Data;

@Data
public class RelPessoaContatoLogGravacao {

    private RelPessoaContatoLog relPessoaContatoLog;
    private Boolean gravando;
    private Date dataInicioGravacao;
    private Date dataTerminoGravacao;
    private Double tempoGravando;

    public RelPessoaContatoLogGravacao(RelPessoaContatoLog relPessoaContatoLog) {
        this.relPessoaContatoLog = relPessoaContatoLog;
        this.gravando = false;
        this.tempoGravando = 0.0;
    }

    public void iniciarGravacao() {
        dataInicioGravacao = new Date();
        gravando = true;
    }

    public void finalizarGravacao() {
        dataTerminoGravacao = new Date();
        gravando = false;
        // Elapsed hours between the two stamps, assuming iniciarGravacao ran first.
        this.tempoGravando = ToolDate.difBetweenDatesInHoursNumber(dataInicioGravacao, dataTerminoGravacao);
        this.getRelPessoaContatoLog().setDataInicial(dataInicioGravacao);
        this.getRelPessoaContatoLog().setDataFinal(dataTerminoGravacao);
        this.getRelPessoaContatoLog().setTempoDispendiado(tempoGravando);
        this.getRelPessoaContatoLog().setFinalizado((short) 1);
        // Only a positive duration counts as productive time. A start and end in the same instant
        // give 0.0, which falls to TIPO_HORA_OUTROS.
        if (this.getTempoGravando() > 0.0) {
            this.getRelPessoaContatoLog().setTipoHoraTouch(((ServiceTipoHoraRelTouchImpl) Context.get(ServiceTipoHoraRelTouchImpl.class)).get(EnumConstTipoHoraRelTouch.TIPO_HORA_PRODUTIVA));
        } else {
            this.getRelPessoaContatoLog().setTipoHoraTouch(((ServiceTipoHoraRelTouchImpl) Context.get(ServiceTipoHoraRelTouchImpl.class)).get(EnumConstTipoHoraRelTouch.TIPO_HORA_OUTROS));
        }
    }

    public Double getTempoDispendiado() {
        // While recording, the hours are measured up to the current instant instead of using the
        // stored value.
        if (getGravando()) {
            return ToolDate.difBetweenDatesInHoursNumber(dataInicioGravacao, new Date());
        }
        return tempoGravando;
    }

    public void retomarGravacao() {
        // The start date is kept, so after resuming, the next finish measures from the first start
        // again.
        dataTerminoGravacao = null;
        gravando = true;
        this.tempoGravando = 0.0;
    }
}
