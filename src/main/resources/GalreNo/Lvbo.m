function y = Lvbo(x)
%LVBO Filter an ECG signal sampled at 360 Hz: a centred 5-sample moving average
%   smooths the noise, then a centred 217-sample (0.6 s) moving mean removes the
%   baseline wander. x is a numeric vector or the name of a text file of numbers;
%   y is a row vector as long as x.
if ischar(x)
    x = load(x);
end
y = movingMean(double(x(:)'), 5);
y = y - movingMean(y, 217);

function m = movingMean(x, w)
% Centred moving mean over w samples (w odd), over fewer samples near the ends.
m = conv(x, ones(1, w), 'same') ./ conv(ones(size(x)), ones(1, w), 'same');
