function [locs, amps, rr, hr] = RDetect1(x)
%RDETECT1 Find the R waves of an ECG signal sampled at 360 Hz, usually Lvbo's output.
%   The R peaks are the local maxima of x above 0.6 * max(x); two less than 72
%   samples (0.2 s) apart are one beat, and the higher is kept. locs are their
%   sample indexes, amps x at locs, rr the intervals in samples, hr the mean heart
%   rate in beats per minute (NaN for fewer than two beats).
x = double(x(:)');
n = numel(x);
d = diff(x);
peak = false(1, n);
peak(2:n-1) = d(1:end-1) > 0 & d(2:end) <= 0;
locs = find(peak & x > 0.6 * max(x));
k = 1;
while k < numel(locs)
    if locs(k + 1) - locs(k) >= 72
        k = k + 1;
    elseif x(locs(k + 1)) > x(locs(k))
        locs(k) = [];
    else
        locs(k + 1) = [];
    end
end
amps = x(locs);
rr = diff(locs);
hr = NaN;
if ~isempty(rr)
    hr = 60 * 360 / mean(rr);
end
