/*
 * Holds a person's nome, cpf and tipoColaborador, plus a list of TipoEventoBlocoBPFDEC amounts,
 * with plain getters and setters.
 */
package mentor.service.impl.dirf.util.model;

import java.util.ArrayList;
import java.util.List;

public class BlocoBPFDEC {

    private String nome;
    private String cpf;
    private Long tipoColaborador;
    /**
     * Starts as an empty ArrayList, so entries can be added through getEventos at once. The getter
     * hands out this live list, and setEventos replaces it.
     */
    private List<TipoEventoBlocoBPFDEC> eventos = new ArrayList<>();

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

    public Long getTipoColaborador() {
        return tipoColaborador;
    }

    public void setTipoColaborador(Long tipoColaborador) {
        this.tipoColaborador = tipoColaborador;
    }

    public List<TipoEventoBlocoBPFDEC> getEventos() {
        return eventos;
    }

    public void setEventos(List<TipoEventoBlocoBPFDEC> eventos) {
        this.eventos = eventos;
    }
}
