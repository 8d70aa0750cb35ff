/*
 * Holds a nome and cpf with a list of TipoEventoBlocoBPJDEC amounts; unlike BlocoBPFDEC it has no
 * tipoColaborador.
 */
package mentor.service.impl.dirf.util.model;

import java.util.ArrayList;
import java.util.List;

public class BlocoBPJDec {

    private String nome;
    private String cpf;
    /**
     * Empty on creation and returned live, so adding through getEventos changes this object.
     */
    private List<TipoEventoBlocoBPJDEC> eventos = new ArrayList<>();

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public List<TipoEventoBlocoBPJDEC> getEventos() {
        return eventos;
    }

    public void setEventos(List<TipoEventoBlocoBPJDEC> eventos) {
        this.eventos = eventos;
    }
}
