package mentorcore.service.impl.financeiro.cnabnovo.model;

import com.touchcomp.basementor.model.vo.LogTituloCnab;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.ArrayList;
import java.util.List;

/**
 * A title read from a payment return file, with the CNAB occurrences logged for it.
 */
public class RetornoPagamentoCnab {

    private Titulo titulo;
    private List<LogTituloCnab> logs = new ArrayList<>();

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    public List<LogTituloCnab> getLogs() {
        return logs;
    }

    public void setLogs(List<LogTituloCnab> logs) {
        this.logs = logs;
    }
}
