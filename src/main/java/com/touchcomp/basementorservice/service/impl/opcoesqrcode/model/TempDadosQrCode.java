/*
 * Holds the values read from a QR code. ServiceOpcoesQrCodeImpl.evaluate fills it by matching each
 * layout placeholder name to one of these bean properties through its setter. The property names
 * are therefore the names a layout can use, and a property's type decides how its text is
 * converted.
 */
package com.touchcomp.basementorservice.service.impl.opcoesqrcode.model;

import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Transportador;

/**
 * The values read from a QR code by a model of the company, each under the name that the model's
 * layout gives it.
 */
public class TempDadosQrCode {

    /**
     * Set from a CNPJ/CPF in the code. It is null when no supplier's person has that number.
     */
    private Fornecedor fornecedor;
    /**
     * Looked up from a CNPJ/CPF in the code, in the same way as the supplier.
     */
    private Transportador transportador;
    /**
     * Loaded by the numeric identifier read from the code.
     */
    private Produto produto;
    private String placa;
    /**
     * Stored as the text captured from the code, with its punctuation kept. Only the lookups strip
     * non-digits.
     */
    private String cpfMotorista;
    /**
     * Converted from text, where a comma marks the decimal part and dots group the thousands.
     */
    private Double pesoBruto;
    private Double pesoLiquido;

    public Fornecedor getFornecedor() {
        return fornecedor;
    }

    /**
     * Each setter is how evaluate writes a field. Removing a setter makes that placeholder name
     * unknown.
     */
    public void setFornecedor(Fornecedor fornecedor) {
        this.fornecedor = fornecedor;
    }

    public Transportador getTransportador() {
        return transportador;
    }

    public void setTransportador(Transportador transportador) {
        this.transportador = transportador;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public String getPlaca() {
        return placa;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
    }

    public String getCpfMotorista() {
        return cpfMotorista;
    }

    public void setCpfMotorista(String cpfMotorista) {
        this.cpfMotorista = cpfMotorista;
    }

    public Double getPesoBruto() {
        return pesoBruto;
    }

    public void setPesoBruto(Double pesoBruto) {
        this.pesoBruto = pesoBruto;
    }

    public Double getPesoLiquido() {
        return pesoLiquido;
    }

    public void setPesoLiquido(Double pesoLiquido) {
        this.pesoLiquido = pesoLiquido;
    }
}
